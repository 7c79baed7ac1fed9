package androidx.databinding;

/* Stands in for the class that the data-binding processor generates in the app: DataBindingUtil's
   static initializer calls "new androidx.databinding.DataBinderMapperImpl()". Each module is named
   by its package and its mapper is loaded the first time a binding asks (the library's own way for
   feature modules); the app module's mapper would bring the live SDK's in through its
   collectDependencies(), and naming them too lets the SDK's bindings work without it. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper("com.callatec.galravik");
    addMapper("com.bytedance.live.sdk");
    addMapper("com.bytedance.live.common");
  }
}
