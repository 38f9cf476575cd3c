/*
 * Boots the Spring application from main, with annotation-driven caching switched on so that
 * @Cacheable results are kept between calls.
 */
package zalvavan.surveys;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cache.annotation.EnableCaching;

/**
 * SurveysApplication: starts the service, with the caches enabled
 */
@SpringBootApplication
@EnableCaching
public class SurveysApplication {

    public static void main(String[] args) {
        // The command-line arguments are passed on, so properties such as surveys.data can be set
        // there as --surveys.data=... options.
        SpringApplication.run(SurveysApplication.class, args);
    }
}
