/*
 * An empty final class with no members and no behavior.
 */
package com.lorvovio.translate;

public final class EmptyHolder{
}
