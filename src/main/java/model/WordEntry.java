package model;

/**
 * One word of a list: the word to spell, the list it belongs to and its picture in the assets.
 */
public class WordEntry {

    public String word;
    public String category;
    public String imageName;

    public WordEntry(String word, String category, String imageName) {
        this.word = word;
        this.category = category;
        this.imageName = imageName;
    }
}
