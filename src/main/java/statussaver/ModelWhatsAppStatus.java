package statussaver;

/**
 * A saved status: its file and its type (1 is a video status).
 */
public class ModelWhatsAppStatus {
    public int type;
    public String path;
}
