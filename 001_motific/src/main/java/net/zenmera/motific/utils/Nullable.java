package net.zenmera.motific.utils;

/**
 * This interface should be implemented by any class which is considered a 'null object', according
 * to the Null Object Pattern. In short this means that the object represents a null object, or
 * typically, an object which does not do anything.
 *
 */
public interface Nullable {

    /**
     * @return Whether this object reference is illegal or not.
     *
     */
    public boolean isNull();
}
