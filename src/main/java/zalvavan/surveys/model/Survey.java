/*
 * Holds one survey as read from a data row: its id, its name and the points a participation earns
 * when it is completed or filtered.
 */
package zalvavan.surveys.model;

/**
 * Survey class
 */
public class Survey {
    public int id;
    public String name;
    /**
     * Points earned by a completed participation.
     */
    public int completionPoints;
    /**
     * Points earned by a filtered participation.
     */
    public int filteredPoints;

    /**
     * The fields are public and mutable, and the constructor takes them in the same order as the
     * CSV columns.
     */
    public Survey (int id, String name, int completionPoints, int filteredPoints) {
        this.id = id;
        this.name = name;
        this.completionPoints = completionPoints;
        this.filteredPoints = filteredPoints;
    }

    @Override
    public String toString() {
        // The name is printed in single quotes and the numbers bare, for example Survey{id=1,
        // name='X', completionPoints=5, filteredPoints=3}.
        return "Survey{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", completionPoints=" + completionPoints +
                ", filteredPoints=" + filteredPoints +
                '}';
    }
}
