// Stand-in for Credential Manager's credential base class.
package androidx.credentials;

public abstract class Credential {}
