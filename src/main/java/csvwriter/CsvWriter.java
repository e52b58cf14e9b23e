/*
 * writeRow appends one row to the caller's buffer and then writes the whole buffer to out. No call
 * here flushes, so output may wait inside out until close.
 */
package csvwriter;

import java.io.IOException;
import java.io.Writer;

/**
 * Writes rows of comma-separated values. A cell holding a comma, a quote or a line break is put in
 * quotes, with its quotes doubled; a null cell is written empty. Rows end with a line break.
 */
public final class CsvWriter {
    private final Writer out;

    public CsvWriter(Writer out) {
        this.out = out;
    }

    /** Builds the row in buffer (which the caller resets between rows) and writes it. */
    public void writeRow(String[] row, StringBuilder buffer) throws IOException {
        for (int i = 0; i < row.length; i++) {
            if (i > 0) {
                buffer.append(',');
            }
            String cell = row[i];
            if (cell == null) {
                continue;
            }
            // Example: the cell a,"b" becomes "a,""b""", and a row {x, null, y} becomes x,,y;
            // cells without these characters go out unchanged.
            if (cell.indexOf(',') >= 0 || cell.indexOf('"') >= 0 || cell.indexOf('\n') >= 0 || cell.indexOf('\r') >= 0) {
                buffer.append('"').append(cell.replace("\"", "\"\"")).append('"');
            } else {
                buffer.append(cell);
            }
        }
        buffer.append('\n');
        out.write(buffer.toString());
    }

    public void close() throws IOException {
        out.close();
    }
}
