package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by name: the app's root mapper, which adds the adapters library's mapper and
 * every module mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.dranotia.mobile.lxkprint.DataBinderMapperImpl());
    }
}
