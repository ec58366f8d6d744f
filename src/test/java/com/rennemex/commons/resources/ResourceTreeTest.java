/*
 * Reads tree.xml with two attachments and checks path navigation, ${...} references resolved from
 * a map and from system properties, includes, attachments, copy policies, Java serialization,
 * reading a directory into a repository, reuse of a reader, and error messages. readTree registers
 * the attachments before reading, because the tree's attachment resources take their bytes from
 * them.
 */
package com.rennemex.commons.resources;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.rennemex.commons.exceptions.BaseException;
import com.rennemex.commons.resources.xml.ResourceReaderException;
import com.rennemex.commons.resources.xml.impls.DefaultResourceReader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Collections;

import org.junit.Test;

public class ResourceTreeTest {

    private Resource readTree() throws Exception {
        return readTree(new DefaultResourceReader());
    }

    /**
     * data.bin gives all three bytes; data.txt is capped at 3, so "abcdef" yields "abc", checked
     * as app/text.
     */
    private Resource readTree(DefaultResourceReader reader) throws Exception {
        reader.addAttachment("data.bin", new ByteArrayInputStream(new byte[] {1, 2, 3}));
        reader.addAttachment("data.txt", new ByteArrayInputStream("abcdef".getBytes()), 3);
        return reader.read(new File(getClass().getResource("tree.xml").toURI()));
    }

    @Test
    public void pathsReferencesIncludesAndAttachments() throws Exception {
        Resource root = readTree();
        // The map supplies user, so app/user resolves to "bob".
        root.resolveReferences(Collections.singletonMap("user", "bob"));
        Resource db = root.getResource("app/db");
        assertEquals("/opt/app/logs", root.getResource("app/logs").getValue());
        assertEquals("bob", root.getResource("app/user").getValue());
        assertEquals("jdbc:/opt/app", db.getResource("url").getValue());
        // ".." climbs to the parent, and a leading "/" starts from the root.
        assertSame(root.getResource("app"), db.getResource(".."));
        assertEquals("/opt/app", db.getResource("/app/home").getValue());
        // A reference resource hands back its target itself, not a copy.
        assertSame(db, root.getResource("app/dbref"));
        assertEquals("/opt/app", root.getResource("app/homeref").getValue());
        assertEquals("hi", root.getResource("app/other/greeting").getValue());
        // an unset system property is substituted as an empty string
        assertEquals("[]", root.getResource("app/opt").getValue());
        // A reference added after resolution still finds its target.
        Resource late = new ReferencedResource("late");
        late.setPrimitiveValue("app/db");
        root.getResource("app").addResource(late);
        assertSame(db, root.getResource("app/late"));
        // an include between siblings leaves the later ones to the same parent
        assertEquals(3, root.getResource("app/hub").getInnerResourcesCount());
        assertEquals("2", root.getResource("app/hub/last").getValue());
        assertArrayEquals(new byte[] {1, 2, 3}, (byte[]) root.getResource("app/blob").getValue());
        assertArrayEquals("abc".toCharArray(), (char[]) root.getResource("app/text").getValue());
        // print renders the tree as indented text, with db's size child and its value nested two
        // levels deep.
        assertTrue(root.print().indexOf("    |    +- size [5]") > 0);
    }

    @Test
    public void copyPolicies() throws Exception {
        Resource app = readTree().getResource("app");
        // With both flags false, home comes back as the same object but copied as a new one whose
        // children keep their values; the outcome follows each resource's copy policy.
        assertSame(app.getResource("home"), app.getResource("home", false, false));
        Resource copy = app.getResource("copied", false, false);
        assertNotSame(app.getResource("copied"), copy);
        assertEquals("1", copy.getResource("a").getValue());
        // HEAD copies db without children, while ONE_LEVEL keeps its two direct children.
        app.getResource("db").setCopyPolicy(Resource.HEAD_COPY_POLICY);
        assertEquals(0, app.getResource("db", false, false).getInnerResourcesCount());
        app.getResource("db").setCopyPolicy(Resource.ONE_LEVEL_COPY_POLICY);
        assertEquals(2, app.getResource("db", false, false).getInnerResourcesCount());
    }

    @Test
    public void treeSurvivesSerialization() throws Exception {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        Resource tree = readTree();
        // A result and a class loader are set before writing; after reading back, the result, a
        // child value and the attachment bytes are still there.
        tree.getResource("app/home").setResult(new File("/opt/app"));
        tree.getResource("app/db").setClassLoader(new URLClassLoader(new URL[0]));
        new ObjectOutputStream(bos).writeObject(tree);
        Resource back = (Resource) new ObjectInputStream(new ByteArrayInputStream(bos.toByteArray())).readObject();
        assertEquals(new File("/opt/app"), back.getResource("app/home").getResult());
        assertEquals(new Integer(5), back.getResource("app/db/size").getValue());
        assertArrayEquals(new byte[] {1, 2, 3}, (byte[]) back.getResource("app/blob").getValue());
    }

    @Test
    public void aDirectoryAndAReusedReader() throws Exception {
        DefaultResourceReader reader = new DefaultResourceReader();
        // Reading a directory fills the given repository, so the files in sub become its children,
        // such as other/greeting.
        reader.setRepository(new Resource("all"));
        Resource all = reader.read(new File(getClass().getResource("sub").toURI()));
        assertEquals("hi", all.getResource("other/greeting").getValue());
        // reset makes the same reader usable for another read with new attachments.
        reader.reset();
        assertEquals("hi", readTree(reader).getResource("app/other/greeting").getValue());
    }

    @Test
    public void errors() throws Exception {
        try {
            // Only a substring is checked because the reader's message carries more text.
            new DefaultResourceReader().read(new ByteArrayInputStream("<resource name='a'><nosuchtag name='b'/></resource>".getBytes()));
            fail();
        } catch (ResourceReaderException e) {
            assertTrue(e.getMessage(), e.getMessage().indexOf("Le tag de ressource [nosuchtag] n'est pas enregistr\u00e9") >= 0);
        }
        Resource root = readTree();
        try {
            // The message names only the missing last segment, not the whole path.
            root.getResource("app/nothing");
            fail();
        } catch (ResourceNotFoundException e) {
            assertEquals("La ressource [nothing] est introuvable", e.getMessage());
        }
        // An empty reference is accepted when set and rejected only by resolveReferences.
        root.getResource("app/home").setPrimitiveValue("${}");
        try {
            root.resolveReferences();
            fail();
        } catch (BaseException e) {
            assertEquals("La ressource [home] contient une r\u00e9f\u00e9rence vide ${}", e.getMessage());
        }
    }
}
