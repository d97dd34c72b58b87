/*
 * Its constructor adds the toolbox module's mapper, so every layout lookup made through this
 * merged mapper reaches that module's bindings.
 */
package androidx.databinding;

/**
 * App-level mapper that DataBindingUtil loads by name; it hands every lookup to this module's
 * mapper (which in turn adds its own dependencies).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.ixvolix.toolbox.DataBinderMapperImpl());
  }
}
