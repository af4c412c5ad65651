package androidx.databinding;

/**
 * The app's merged mapper, which DataBindingUtil loads by this name: the app's root mapper (whose
 * dependencies are every module's mapper) and the data-binding adapters library's.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.dranotia.mobile.lxkprint.DataBinderMapperImpl());
        addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    }
}
