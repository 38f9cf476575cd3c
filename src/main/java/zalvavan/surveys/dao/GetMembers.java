/*
 * Turns each data row of members.csv, read through CsvData, into a Member and returns them in a
 * map from member id to Member.
 */
package zalvavan.surveys.dao;

import zalvavan.surveys.model.Member;

import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.stereotype.Component;

/**
 * GetMembers: reads the members from members.csv, keyed by member id
 */
@Component
public class GetMembers {

    private CsvData csvData;

    public GetMembers(CsvData csvData) {
        this.csvData = csvData;
    }

    public Map<Integer, Member> getMembers() {
        // Column 0 is parsed as the id and column 3 with Boolean.parseBoolean, which yields false
        // for anything but "true" in any case; a repeated id makes toMap throw
        // IllegalStateException.
        return csvData.read("members.csv").stream()
                .map(r -> new Member(Integer.parseInt(r[0]), r[1], r[2], Boolean.parseBoolean(r[3])))
                .collect(Collectors.toMap(m -> m.id, m -> m));
    }
}
