/*
 * Holds one member as a plain mutable record. The controllers look members up by id and pick
 * available members by the active flag.
 */
package zalvavan.surveys.model;

/**
 * Member class
 */
public class Member {
    public int id;
    public String name;
    public String emailAddress;
    public boolean active;

    public Member (int id, String name, String emailAddress, boolean active) {
        this.id = id;
        this.name = name;
        this.emailAddress = emailAddress;
        this.active = active;
    }

    @Override
    public String toString() {
        // name and emailAddress are wrapped in single quotes, and a null field prints as null.
        return "Member{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", emailAddress='" + emailAddress + '\'' +
                ", active=" + active +
                '}';
    }
}
