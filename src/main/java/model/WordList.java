package model;

/**
 * One word list of the grid: a row of the types table.
 */
public class WordList {

    public String key;
    public String name;

    public WordList(String key, String name) {
        this.key = key;
        this.name = name;
    }
}
