/*
 * Wraps analytics with one method per colour-screen action, each sending one of two event ids with
 * a fixed label. Customize actions go under edge_color_customize_click and exclusive theme choices
 * under edge_color_exclusive_click. Callers only name the action; the ids and labels are kept
 * here.
 */
package com.normedor.booster.music.equalizer.sound.speaker;

/**
 * The colour screens' events.
 */
public class ColorEditLogger {
    /**
     * Private, so every customize event goes through a named method with its own label.
     */
    private static void customize(String label) {
        Analytics.logEvent("edge_color_customize_click", label);
    }

    private static void exclusive(String label) {
        Analytics.logEvent("edge_color_exclusive_click", label);
    }

    public static void logColorAdded() {
        customize("add");
    }

    public static void logColorDeleted() {
        customize("delete");
    }

    public static void logPickerOpened() {
        customize("picker_open");
    }

    public static void logPickerCancelled() {
        customize("picker_cancel");
    }

    /**
     * Random shares the exclusive event id with the fixed themes and is told apart from them only
     * by its label.
     */
    public static void logRandomColor() {
        exclusive("random");
    }

    public static void logRainbowColor() {
        exclusive("rainbow");
    }

    public static void logPurpleRedColor() {
        exclusive("purple_red");
    }

    public static void logPurpleWhiteColor() {
        exclusive("purple_white");
    }

    public static void logYellowGreenColor() {
        exclusive("yellow_green");
    }

    public static void logGreenBlueColor() {
        exclusive("green_blue");
    }
}
