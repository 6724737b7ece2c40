/*
 * Writes the header row lazily: the first writeRow, or an explicit finishRows, writes it exactly
 * once, and the headerWritten flag guards it. writeLine turns each value into text, quotes it when
 * needed and separates fields by commas. This writer never closes the Writer, and flush only
 * passes through to it.
 */
package csv;

import java.io.IOException;
import java.io.Writer;

/**
 * Writes rows of comma-separated values (RFC 4180): the header row first, values that hold a
 * comma, quote or line break quoted, lines ended by CRLF.
 */
public class CsvWriter {

    private final Writer writer;
    private final CsvFormat.Headers headers;
    /**
     * Set before the header is written, so an exception while writing never leads to a second
     * header.
     */
    private boolean headerWritten;

    public CsvWriter(Writer writer, CsvFormat.Headers headers) {
        this.writer = writer;
        this.headers = headers;
    }

    public void writeRow(Object... values) throws IOException {
        // Guarantees the header precedes the first data row.
        finishRows();
        writeLine(values);
    }

    /** Writes the header row if no row has been written yet, so an empty table still has one. */
    public void finishRows() throws IOException {
        if (!headerWritten) {
            headerWritten = true;
            writeLine((Object[]) headers.names);
        }
    }

    public void flush() throws IOException {
        writer.flush();
    }

    private void writeLine(Object[] values) throws IOException {
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                writer.write(',');
            }
            // A null value becomes an empty field.
            String text = values[i] == null ? "" : values[i].toString();
            if (text.contains(",") || text.contains("\"") || text.contains("\n") || text.contains("\r")) {
                // Inner quotes are doubled and the whole field wrapped, e.g. a,"b" becomes
                // "a,""b""".
                text = "\"" + text.replace("\"", "\"\"") + "\"";
            }
            writer.write(text);
        }
        writer.write("\r\n");
    }
}
