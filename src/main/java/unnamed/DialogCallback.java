/*
 * NormalDialog calls exactly one of these per tap, after dismissing itself.
 */
package unnamed;

/**
 * The buttons of a two-button dialog: the primary (highlighted) one, the other one, and the close icon.
 */
public interface DialogCallback {
    void onPrimaryClick();

    void onSecondaryClick();

    void onClose();
}
