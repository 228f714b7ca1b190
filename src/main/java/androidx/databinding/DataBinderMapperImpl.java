package androidx.databinding;

/**
 * What the data-binding processor generates: DataBindingUtil creates it in its static initializer and asks it, and
 * through it the app's mapper, for binding classes.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.garnerix.pro.DataBinderMapperImpl());
    }
}
