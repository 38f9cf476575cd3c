/*
 * Parses the rows of surveys.csv, read through CsvData, into Survey objects and returns them in a
 * map from survey id to Survey.
 */
package zalvavan.surveys.dao;

import zalvavan.surveys.model.Survey;

import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.stereotype.Component;

/**
 * GetSurveys: reads the surveys from surveys.csv, keyed by survey id
 */
@Component
public class GetSurveys {

    private CsvData csvData;

    public GetSurveys(CsvData csvData) {
        this.csvData = csvData;
    }

    public Map<Integer, Survey> getSurveys() {
        // Columns are id, name, completion points and filtered points; a duplicate id makes toMap
        // throw IllegalStateException, and a non-numeric number column throws
        // NumberFormatException.
        return csvData.read("surveys.csv").stream()
                .map(r -> new Survey(Integer.parseInt(r[0]), r[1], Integer.parseInt(r[2]), Integer.parseInt(r[3])))
                .collect(Collectors.toMap(s -> s.id, s -> s));
    }
}
