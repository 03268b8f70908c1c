package pojo;

/**
 * The signed-in user: the id and key that uploads are sent with, and the profile photo URL.
 */
public class UserModel {
    public String id;
    public String key;
    public String profileImage;
}
