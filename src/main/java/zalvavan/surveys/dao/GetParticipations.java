/*
 * Builds Participation objects from the rows of participations.csv, read through CsvData, and
 * groups them in a map from survey id to that survey's participations.
 */
package zalvavan.surveys.dao;

import zalvavan.surveys.model.Participation;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.stereotype.Component;

/**
 * GetParticipations: reads the participations from participations.csv, grouped by survey id
 */
@Component
public class GetParticipations {

    private CsvData csvData;

    public GetParticipations(CsvData csvData) {
        this.csvData = csvData;
    }

    public Map<Integer, List<Participation>> getParticipations() {
        // The four columns are parsed as integers in the order member id, survey id, status,
        // length; groupingBy keeps file order within each list, and a survey with no rows gets no
        // key rather than an empty list.
        return csvData.read("participations.csv").stream()
                .map(r -> new Participation(Integer.parseInt(r[0]), Integer.parseInt(r[1]),
                        Integer.parseInt(r[2]), Integer.parseInt(r[3])))
                .collect(Collectors.groupingBy(p -> p.surveyId));
    }
}
