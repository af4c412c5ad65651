package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by name: the adapters library's mapper and the app's root mapper, which adds
 * every module mapper. They are looked up by class name, so a module whose bindings are not in the build yet
 * (build-list.txt) is skipped until it is; the module names are those of the root mapper's collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        addMapperIfBuilt("com.dranotia.mobile.lxkprint.DataBinderMapperImpl");
        for (String module : new String[] {"analytics", "auth", "common", "dashboard", "device", "homeserver", "more",
                "normeno", "onboarding", "printui", "queue", "scanui", "selectdevice", "sources", "status", "viewmodels",
                "websource"}) {
            addMapperIfBuilt("com.dranotia.mobile." + module + ".DataBinderMapperImpl");
        }
    }

    private void addMapperIfBuilt(String className) {
        try {
            addMapper((DataBinderMapper) Class.forName(className).getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException notBuilt) {
            // The module is not in the build yet.
        }
    }
}
