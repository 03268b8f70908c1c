package model;

/**
 * An app promoted in the app's own ad slots; CustomApp rotates over them with nextAppItem().
 */
public class AppItem {
}
