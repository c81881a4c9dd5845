// Stand-in for Firebase Crashlytics' BreadcrumbHandler (receiver of breadcrumbs).
package com.google.firebase.crashlytics.internal.breadcrumbs;

public interface BreadcrumbHandler {
}
