package repository;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The template screen's second repository. CreateTemplateViewModel only holds it (it calls nothing on it), so
 * it has no members beyond its injectable constructor.
 */
@Singleton
public class TemplateRepository {

    @Inject
    public TemplateRepository() {
    }
}
