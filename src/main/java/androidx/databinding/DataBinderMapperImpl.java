package androidx.databinding;

/**
 * The mapper that DataBindingUtil instantiates: it merges the app's own mapper (and, through that
 * mapper's dependencies, the base adapters' one).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.lordavex.who.DataBinderMapperImpl());
  }
}
