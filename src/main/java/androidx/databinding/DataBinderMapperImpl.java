package androidx.databinding;

/**
 * The app's merged mapper, as the data binding build generates it: the app module's mapper and,
 * through it, the libraries it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // Adding the app's mapper also adds each mapper its collectDependencies returns.
        addMapper(new br.moby.driver.DataBinderMapperImpl());
    }
}
