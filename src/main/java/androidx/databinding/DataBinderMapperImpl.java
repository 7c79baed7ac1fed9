package androidx.databinding;

/* Stands in for the class that the data-binding processor generates in the app: DataBindingUtil's
   static initializer calls "new androidx.databinding.DataBinderMapperImpl()". The app module's
   mapper brings in the other modules' mappers (common, framework, the live SDK's) through its
   collectDependencies(). */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.callatec.galravik.DataBinderMapperImpl());
  }
}
