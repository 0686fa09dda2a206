/*
 * Registers the clerkapp module's mapper with the merged mapper, so that this module's layouts can
 * be bound.
 */
package androidx.databinding;

/**
 * The app's mapper that DataBindingUtil loads: this module's layouts and, through its
 * dependencies, the base adapters' mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.zalvolio.clerkapp.DataBinderMapperImpl());
    }
}
