/*
 * Plain holder pairing an attribute name id and index with a string value.
 */
package newskin.attr;

public class AttrEntry {
    public int attrNameId;
    public int attrIndex;
    public String value;
}
