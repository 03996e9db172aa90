package androidx.databinding;

/**
 * The mapper DataBindingUtil looks up by name, as an Android build generates it: it hands on the
 * app's own mapper, which hands on the modules' mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.brimevik.face.filter.inface.DataBinderMapperImpl());
  }
}
