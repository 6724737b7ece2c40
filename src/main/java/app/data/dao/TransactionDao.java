package app.data.dao;

import java.util.List;

import app.callback.DownloadProgress;
import app.callback.DownloadRecordBuilder;
import app.callback.RateSample;
import app.download.DownloadRecord;

/**
 * Access to DownloadRecord rows. Reads return DownloadProgress, RateSample or
 * DownloadRecordBuilder objects instead of the record type.
 */
public interface TransactionDao {
    void delete(DownloadRecord record);

    DownloadRecordBuilder getById(long id);

    /**
     * The keys array is passed as given; this interface sets no rule for an empty array.
     */
    List<DownloadRecordBuilder> findInRangeWithKeys(long from, long to, long first, long second, String[] keys);

    List<RateSample> queryRateSamples(long from, long to);

    DownloadRecordBuilder findOne();

    List<RateSample> loadRateSamples(long from, long to);

    List<DownloadRecordBuilder> getAll();

    /**
     * insertAll returns a long array, while the single-record insert returns one long.
     */
    long[] insertAll(DownloadRecord... records);

    List<DownloadProgress> queryRecordBuilders(long from, long to);

    List<DownloadRecordBuilder> findInRange(long from, long to, long first, long second);

    List<DownloadRecordBuilder> findByTypeInRange(int type, long from, long to, long first, long second);

    List<DownloadRecordBuilder> findByTypeInRangeWithKeys(int type, long from, long to, long first, long second, String[] keys);

    List<RateSample> findRateSamples(long from, long to);

    List<DownloadRecordBuilder> findByText(String text, long from, long to);

    List<RateSample> listRateSamples(long from, long to);

    int update(DownloadRecord record);

    long insert(DownloadRecord record);

    List<DownloadProgress> findRecordBuilders(long from, long to);
}
