// Stand-in for Credential Manager's sign-out request.
package androidx.credentials;

public class ClearCredentialStateRequest {}
