package app.reflect.callable

/** The kotlin-reflect types this copy of the reflection interfaces builds on. */
typealias Classifier = kotlin.reflect.KClassifier
typealias DeclarationContainer = kotlin.reflect.KDeclarationContainer
