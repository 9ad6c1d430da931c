package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil loads by this name. It merges this module's mapper;
 * MergedDataBinderMapper then adds the mappers that module names in collectDependencies().
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.garnorio.qvpai.DataBinderMapperImpl());
  }
}
