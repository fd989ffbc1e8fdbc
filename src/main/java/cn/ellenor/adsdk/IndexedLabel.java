/*
 * Mutable pair of an int index and a string label. The no-argument constructor leaves the index at
 * 0 and the label null until the setters fill them.
 */
package cn.ellenor.adsdk;

public class IndexedLabel {
    private int index;
    private String label;

    public IndexedLabel() {
    }

    public int getIndex() {
        return this.index;
    }

    public String getLabel() {
        return this.label;
    }

    public IndexedLabel(int index, String label) {
        this.index = index;
        this.label = label;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
