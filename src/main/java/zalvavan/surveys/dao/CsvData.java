package zalvavan.surveys.dao;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.io.Resource;
import org.springframework.stereotype.Component;

/**
 * CsvData: reads the rows of one CSV file of the data folder (setting surveys.data), header left out
 */
@Component
public class CsvData {

    private Resource data;

    public CsvData(@Value("${surveys.data}") Resource data) {
        this.data = data;
    }

    /**
     * Reads the file afresh on every call. Fields are split on commas, with no quoting.
     */
    public List<String[]> read(String fileName) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                data.createRelative(fileName).getInputStream(), StandardCharsets.UTF_8))) {
            return reader.lines().skip(1).map(line -> line.split(",")).collect(Collectors.toList());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
