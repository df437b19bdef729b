// Stand-in for the app's generated root mapper androidx.databinding.DataBinderMapperImpl (the data-binding compiler is not served).
package androidx.databinding;

/** The app's root mapper: the mappers of the app's layouts, with their dependencies. */
class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.calnonex.DataBinderMapperImpl());
        addMapper(new com.zhpphls.juzi.DataBinderMapperImpl());
    }
}
