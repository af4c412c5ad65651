package app.queue;

/**
 * Clicks on a held document's row: the row opens the document's details, the icon part beside it
 * checks or unchecks the document.
 */
public interface DocumentHandler {
    void onCheckedChanged(DocumentItem document);

    void onDocumentClick(DocumentItem document);

    /**
     * The binding's second click target (the icon part) toggles the check.
     */
    default void onInfoClick(DocumentItem document) {
        onCheckedChanged(document);
    }
}
