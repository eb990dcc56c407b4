/*
 * One row of the settings list: its text and whether it is a header.
 */
package support;

public final class SettingsItem {
    public final String title;
    // A header is a blank separator between the rows.
    public final boolean header;

    public SettingsItem(String title, boolean header) {
        this.title = title;
        this.header = header;
    }
}
