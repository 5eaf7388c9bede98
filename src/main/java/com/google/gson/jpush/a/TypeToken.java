package com.google.gson.jpush.a;

import com.google.gson.jpush.internal.b;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Represents a generic type {@code T}. Java doesn't yet provide a way to
 * represent generic types, so this class does.
 */
public final class TypeToken<T> {

  final Class<? super T> rawType;
  final Type type;
  final int hash;

  /**
   * Constructs a new type literal. Derives represented class from type
   * parameter of the generic superclass; throws if there is none.
   */
  protected TypeToken() {
    Type superClass = getClass().getGenericSuperclass();
    if (superClass instanceof Class) {
      throw new RuntimeException(errorMessage);
    }
    this.type = b.a(((ParameterizedType) superClass)
        .getActualTypeArguments()[0]);
    this.rawType = (Class<? super T>) b.b(type);
    this.hash = type.hashCode();
  }

  /**
   * Unsafe. Constructs a type literal manually.
   */
  private TypeToken(Type type) {
    this.type = b.a(com.google.gson.jpush.internal.a_2.a(type));
    this.rawType = (Class<? super T>) b.b(this.type);
    this.hash = this.type.hashCode();
  }

  /**
   * Returns a type literal for {@code type}.
   */
  public static <T> TypeToken<T> get(Class<T> type) {
    return new TypeToken<T>(type);
  }

  /**
   * Returns a type literal for {@code type}.
   */
  public static TypeToken<?> get(Type type) {
    return new TypeToken<Object>(type);
  }

  /**
   * Returns the raw (non-generic) type for this type.
   */
  public final Class<? super T> getRawType() {
    return rawType;
  }

  /**
   * Gets underlying {@code Type} instance.
   */
  public final Type getType() {
    return type;
  }

  @Override public final boolean equals(Object o) {
    return o instanceof TypeToken<?>
        && b.a(type, ((TypeToken<?>) o).type);
  }

  @Override public final int hashCode() {
    return this.hash;
  }

  @Override public final String toString() {
    return b.c(type);
  }
  
  private static final String errorMessage;
  
  static {
    char[] chars = "".toCharArray();
    int i = 0;

    while (i < chars.length) {
      switch(i%5){
        case 0:
          chars[i] ^= 45;
          break;

        case 1:
          chars[i] ^= 72;
          break;

        case 2:
          chars[i] ^= 40;
          break;

        case 3:
          chars[i] ^= 57;
          break;

        default:
          chars[i] ^= 29;
      }

      i++;
    }

    errorMessage = new String(chars).intern();
  }
}
