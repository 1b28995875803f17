package androidx.databinding;

/**
 * Entry point DataBindingUtil loads by name: merges the app's binding mapper (which adds the
 * base-adapters mapper through collectDependencies).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new moa.simbest.ha.chinamobile.com.maip.DataBinderMapperImpl());
  }
}
