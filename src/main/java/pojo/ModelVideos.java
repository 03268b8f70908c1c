package pojo;

/**
 * One video of a list, as the server describes it. The short field names are the ones the list
 * rows read.
 */
public class ModelVideos {
    /** the video's id */
    public int b;
    /** title */
    public String d;
    /** description, with its #tags */
    public String e;
    /** downloads */
    public int f;
    /** likes */
    public int g;
    /** comments */
    public int i;
    /** thumbnail URL */
    public String j;
    /** video URL */
    public String k;
    /** the uploader's name */
    public String m;
    /** the uploader's photo URL */
    public String n;
    /** row type: 1 a video row, 2 an ad row */
    public int p;
}
