package base;

import c.h_2;

/**
 * The base of the app's screens.
 */
public class BaseActivity extends h_2 {
}
