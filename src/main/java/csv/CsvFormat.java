/*
 * Groups CSV format types; Headers holds the column names that CsvWriter writes as the first row.
 */
package csv;

public class CsvFormat {

    /** The header row of a csv file. */
    public static class Headers {

        /**
         * The array given to of is stored as passed; CsvWriter reads it in the same package.
         */
        final String[] names;

        private Headers(String[] names) {
            this.names = names;
        }

        public static Headers of(String... names) {
            return new Headers(names);
        }
    }
}
