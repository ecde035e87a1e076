/*
 * Stand-in for the phone's address book (JSR-75 PIM API): a list whose items are Contacts.
 */
package javax.microedition.pim;

public interface ContactList extends PIMList {
}
