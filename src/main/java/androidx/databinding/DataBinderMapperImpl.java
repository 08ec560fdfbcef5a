package androidx.databinding;

/** What the data binding compiler generates: DataBindingUtil's mapper, handing on to the app's own. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new pe.com.priririo.cubicol.DataBinderMapperImpl());
  }
}
