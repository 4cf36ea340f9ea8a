/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.brinodor.showhtmllite.fragment;

class EmptyHolder {
}
