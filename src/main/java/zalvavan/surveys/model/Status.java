package zalvavan.surveys.model;

/**
 * Status: the statuses of a participation, with the id that the participations hold
 */
public enum Status {
    COMPLETED(1),
    FILTERED(2),
    REJECTED(3);

    public final int id;

    Status(int id) {
        this.id = id;
    }
}
