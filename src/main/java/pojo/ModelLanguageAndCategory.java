package pojo;

/**
 * A language or a category that an upload is filed under.
 */
public class ModelLanguageAndCategory {
    public int id;
    public String name;
}
