package io.realm;

/** Stand-in for the attributes a Realm schema field may carry. */
public enum FieldAttribute {
    PRIMARY_KEY
}
