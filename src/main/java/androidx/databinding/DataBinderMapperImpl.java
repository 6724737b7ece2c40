/*
 * Combines data binding mappers into one; the constructor registers this module's mapper through
 * addMapper.
 */
package androidx.databinding;

/**
 * The registry that DataBindingUtil loads: it holds the app module's mapper (and, through its
 * dependencies, the base adapters' one).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.zw.mine.DataBinderMapperImpl());
    }
}
