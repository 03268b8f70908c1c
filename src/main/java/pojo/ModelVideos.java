package pojo;

/**
 * One video of a list, as the server describes it.
 */
public class ModelVideos {
    public int id;
    public String title;
    /** description, with its #tags */
    public String description;
    public int downloads;
    public int likes;
    public int comments;
    public String thumbUrl;
    public String videoUrl;
    /** the uploader's name */
    public String userName;
    /** the uploader's photo URL */
    public String userImage;
    /** row type: 1 a video row, 2 an ad row */
    public int rowType;
}
